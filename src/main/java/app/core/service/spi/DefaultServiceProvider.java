package app.core.service.spi;

/**
 * The one provider that unnamed.ServiceProviders yields.
 */
public class DefaultServiceProvider implements ServiceProvider {
}
