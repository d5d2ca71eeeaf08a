// Stand-in for Gson's TypeToken: an anonymous subclass captures T.
package c.a.c.z;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public Type e() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
