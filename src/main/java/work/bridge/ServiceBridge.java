package work.bridge;

import registry.ServiceRegistry;

import A7.a_2;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.android.gms.internal.measurement.z1_2;

public final class ServiceBridge extends z1_2 {
  @Override
  public final void G(Context context, String name, WorkerParameters workerParams) {
    // A name missing from ServiceRegistry.services makes this method return without doing
    // anything.
    a_2 lazy = (a_2) ServiceRegistry.services.get(name);
    if (lazy != null) {
      lazy.get().getClass();
      throw new ClassCastException();
    }
  }
}
