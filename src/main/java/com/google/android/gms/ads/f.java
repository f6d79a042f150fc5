/*
 * Forwards every call to an aeo built from the constructor's Context. The a_2 overload also passes
 * the listener on as an adi when it is one, or passes a null adi when the listener is null. A
 * request is handed over as its getRequestData().
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.b.b;
import com.google.android.gms.internal.adi;
import com.google.android.gms.internal.aeo;

public final class f
{
  private final aeo a;

  public f(Context context)
  {
    this.a = new aeo(context);
  }

  public void a()
  {
    this.a.a();
  }

  public void a(a_2 listener)
  {
    this.a.a(listener);
    if ((listener != null) && ((listener instanceof adi)))
      this.a.a((adi)listener);
    else if (listener == null)
      this.a.a((adi)null);
  }

  public void a(b eventListener)
  {
    this.a.a(eventListener);
  }

  public void a(AdRequest request)
  {
    this.a.a(request.getRequestData());
  }

  public void a(String value)
  {
    this.a.a(value);
  }

  public void a(boolean value)
  {
    this.a.a(value);
  }
}
