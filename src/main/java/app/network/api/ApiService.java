package app.network.api;

import java.util.Map;

import q.l.d_2;

import s.h0;
import s.k0;

import u.a0;
import u.g0.a;
import u.g0.j;
import u.g0.o_2;
import u.g0.y;

public interface ApiService {

    // Suspending calls: the last parameter is the coroutine continuation.
    @o_2
    Object upload(@y String url, @a h0 data, d_2<? super a0<k0>> continuation);


    /**
     * Same as upload, but takes a headers map between url and data.
     */
    @o_2
    Object uploadWithHeaders(@y String url, @j Map<String, String> headers, @a h0 data,
            d_2<? super a0<k0>> continuation);
}
