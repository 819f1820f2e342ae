/*
 * Log severities in ascending order, from Verbose to Error.
 */
package app.imaging;

public enum LogLevel {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
}
