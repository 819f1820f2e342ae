/*
 * Builds a WidgetUpdateWorker from the context and parameters on each create call, passing no
 * graph dependencies and keeping no state between calls.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.app.tgtg.favWidget.WidgetUpdateWorker;

import androidx.work.ListenableWorker;

public final class WidgetWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {
    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        return new WidgetUpdateWorker(context, workerParameters);
    }
}
