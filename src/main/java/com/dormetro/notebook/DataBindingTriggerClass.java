/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.dormetro.notebook;

public class DataBindingTriggerClass {
}
