// Stand-in for Google Play services' Task: the result of a call.
package com.google.android.gms.tasks;

import java.util.concurrent.Future;

/**
 * Offers no listeners, unlike the library's abstract Task.
 */
public class Task<T> {
    final Future<T> result;

    Task(Future<T> result) {
        this.result = result;
    }
}
