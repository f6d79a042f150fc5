/*
 * Links an aej controller with a_2 callbacks so that either can be set first. Setting callbacks
 * stores them and, when a controller is present, wraps them in aeu and passes them on, logging a
 * RemoteException through apb.b instead of throwing. Setting a controller stores it and replays
 * any stored callbacks.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.aej;
import com.google.android.gms.internal.aeu;
import com.google.android.gms.internal.all;
import com.google.android.gms.internal.apb;

@all
public final class g
{
  private aej b;
  private a_2 c_3;
  /**
   * Every read and write of b and c_3 synchronizes on this lock.
   */
  private final Object a = new Object();

  public aej a()
  {
    synchronized (this.a)
    {
      return this.b;
    }
  }

  public void a(a_2 callbacks)
  {
    com.google.android.gms.common.internal.c.a(callbacks, "VideoLifecycleCallbacks may not be null.");
    synchronized (this.a)
    {
      this.c_3 = callbacks;
      if (this.b != null)
      {
        try
        {
          this.b.a(new aeu(callbacks));
        }
        catch (RemoteException e)
        {
          apb.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
        }
      }
      return;
    }
  }

  public void a(aej controller)
  {
    synchronized (this.a)
    {
      this.b = controller;
      // callbacks set before the controller arrived are passed on now
      if (this.c_3 != null)
        a(this.c_3);
      return;
    }
  }

  public abstract static class a_2
  {
    public void a()
    {
    }
  }
}
