package app.core.service.spi;

/**
 * A service that unnamed.ServiceProviders yields.
 */
public interface ServiceProvider {
}
