// Stand-in for the support library's lifecycle observer marker.
package androidx.lifecycle;

public interface h {
}
