/*
 * Wraps a factory call in a Callable, so that an executor can build a service instance for the
 * stored class and return it as the task's result.
 */
package unnamed;

import com.galmetra.service.util.ServiceFactory;

import java.util.concurrent.Callable;

public final class CreateInstanceCallable implements Callable<Object> {
    
    final ServiceFactory factory;
    private final Class serviceClass;

    public CreateInstanceCallable(ServiceFactory factory, Class serviceClass) {
        this.factory = factory;
        this.serviceClass = serviceClass;
    }
    
    @Override
    public final Object call() {
        return factory.createInstance(this.serviceClass);
    }
}
