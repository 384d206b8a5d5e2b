/*
 * Gives each thread its own JSONContext, created on that thread's first get.
 */
package unnamed;

import com.galmetra.soa.json.JSONContext;

public final class JsonContextLocal extends ThreadLocal {
    
    @Override
    protected final Object initialValue() {
        return new JSONContext();
    }
}
