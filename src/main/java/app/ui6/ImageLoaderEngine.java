/*
 * Engine contract: run work for an execution context, plus start, stop and release hooks.
 */
package app.ui6;

public interface ImageLoaderEngine {
    Object execute(U4.ExecutionContext context);

    void start();

    void stop();

    void release();
}
