/*
 * Logger verbosity levels, running from VERBOSE (most output) down to NONE (silent).
 */
package io.melsavel.sdk.core.logger;

public enum LogLevel {
    VERBOSE,
    INFO,
    WARNING,
    ERROR,
    NONE
}
