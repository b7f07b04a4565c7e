/*
 * The kinds of restriction template; UIRestriction starts with UNKNOWN.
 */
package io.melsavel.sdk.ui;

public enum UIRestrictionType {
    POPUP,
    VIEW,
    UNKNOWN
}
