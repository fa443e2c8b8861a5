package work.bridge;

import registry.ServiceRegistry;
import net.ralterex.medad.data.worker.UploadWorker;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

public final class ServiceBridge extends WorkerFactory {
  @Override
  public final ListenableWorker createWorker(Context context, String name, WorkerParameters workerParams) {
    // A name missing from ServiceRegistry.services makes this method return null, so WorkManager
    // falls back to its default factory.
    Provider<?> lazy = (Provider<?>) ServiceRegistry.services.get(name);
    if (lazy != null) {
      return ((UploadWorker.Factory) lazy.get()).create(context, workerParams);
    }
    return null;
  }
}
