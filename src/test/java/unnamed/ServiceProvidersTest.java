/*
 * Checks that ServiceProviders.providers() yields a DefaultServiceProvider first and then nothing
 * more, so exactly one provider is found.
 */
package unnamed;

import app.core.service.spi.DefaultServiceProvider;

import org.junit.Test;

import java.util.Iterator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServiceProvidersTest {

    @Test
    public void yieldsOneDefaultProvider() {
        Iterator<?> providers = ServiceProviders.providers();
        assertTrue(providers.next() instanceof DefaultServiceProvider);
        assertFalse(providers.hasNext());
    }
}
