/*
 * Returns a fixed iterator over one default service provider, for callers that iterate providers
 * the way a ServiceLoader would.
 */
package unnamed;

import app.core.service.spi.DefaultServiceProvider;
import app.core.service.spi.ServiceProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceProviders {
    // Statically resolved replacement for a ServiceLoader lookup.
    public static Iterator providers() {
        try {
            return Arrays.asList(
                    new ServiceProvider[]{new DefaultServiceProvider()}
            ).iterator();
        } catch (Throwable e) {
            // Any failure while building the provider is rethrown as ServiceConfigurationError, as
            // a ServiceLoader would raise, keeping the cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

    }

}
