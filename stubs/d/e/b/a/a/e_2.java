// Stand-in for the mobile-ads SDK's native ad loader (obfuscated d.e.b.a.a.e_2) and its builder
// (a_2). The caller sends a request as c.S(a.a(b, request)). There is no ad server here: every
// request fails with "no fill", reported to the ad listener on the main thread.
package d.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import d.e.b.a.a.d0.b_2;
import d.e.b.a.e.a.k1;

public class e_2 {
    public final Requests a = new Requests();
    public final Context b;
    public final Loader c;

    e_2(Context context, Loader loader) {
        this.b = context;
        this.c = loader;
    }

    /** A request to send. */
    public static class Request {
    }

    public static class Requests {
        public Request a(Context context, k1 params) {
            return new Request();
        }
    }

    public static class Loader {
        c_2 adListener;

        public void S(Request request) throws RemoteException {
            final c_2 listener = adListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.c(m.noFill());
                    }
                });
            }
        }
    }

    public static class a_2 {
        private final Context context;
        private final Loader loader;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.loader = new Loader();
        }

        public a_2 b(b_2.c_2 listener) {
            return this;
        }

        public a_2 c(c_2 listener) {
            loader.adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(context, loader);
        }
    }
}
