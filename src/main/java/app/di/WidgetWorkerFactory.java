package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.app.tgtg.favWidget.WidgetUpdateWorker;

import app.voucher.ui.ManagedWorker;

/**
 * Needs no repositories and builds a fresh WidgetUpdateWorker from only the context and the
 * parameters.
 */
public final class WidgetWorkerFactory implements m3.WorkerCreator {
    @Override
    public final ManagedWorker create(Context context, WorkerParameters workerParameters) {
        return new WidgetUpdateWorker(context, workerParameters);
    }
}
