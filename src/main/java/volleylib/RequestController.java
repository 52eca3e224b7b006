package volleylib;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue, made from the application context on first use.
 */
public class RequestController {
    private static final RequestController INSTANCE = new RequestController();
    private RequestQueue requestQueue;

    private RequestController() {
    }

    public static RequestController getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void addToRequestQueue(Request<T> request, Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
