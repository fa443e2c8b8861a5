/*
 * Routes service-connection callbacks to one of two holders, c_2 or s_2, fixed by the public
 * constructor used. For c_2 each callback logs the component name through target.b, then posts a
 * d_2 or a_2 to target.a() rather than acting inline. For s_2, connecting stores a k_2 for the
 * binder in target.g and calls w to fill target.a; disconnecting only clears target.g.
 */
package I5

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import G5.d_2
import W1.j
import W1.k_2
import W1.r_2
import W1.s_2

class ServiceConnectionImpl private constructor(holder: Any) : ServiceConnection {

  constructor(holder: c_2) : this(holder as Any)

  constructor(request: s_2) : this(request as Any)

  // never both class, always just one of thoose
  private val target: Any

  init {
    target = holder
  }

  override
  fun onServiceConnected(name: ComponentName, service: IBinder) {
    when (target) {
      is c_2 -> {
        target.b.b("ServiceConnectionImpl.onServiceConnected(%s)", name)
      }
      is s_2 -> {}
    }
    when (target) {
      is c_2 -> {
        target.a().post(d_2(this@ServiceConnectionImpl, service))
      }
      is s_2 -> {
        val pallaxRemoteService: k_2
        var iin = service.queryLocalInterface(k_2.b)
        // A same-process k_2 is used directly; otherwise j wraps the raw binder through its e
        // field.
        pallaxRemoteService = if (iin != null && iin is k_2) {
          iin
        } else {
          j().also { it.e = service }
        }
        target.g = pallaxRemoteService
        // On RemoteException target.a keeps its previous value while target.g stays set.
        try {
          target.a = pallaxRemoteService.w(target.j_2 as r_2, target.b as String)
        } catch (e: RemoteException) {
          // ignore
        }
      }
    }
  }

  override
  fun onServiceDisconnected(name: ComponentName) {
    when (target) {
      is c_2 -> {
        target.b.b("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
      }
      is s_2 -> {}
    }
    when (target) {
      is c_2 -> {
        target.a().post(a_2(this@ServiceConnectionImpl))
      }
      is s_2 -> {
        target.g = null
      }
    }
  }
}
