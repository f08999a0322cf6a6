/*
 * Looks up SLF4J providers through the standard service-loader mechanism. When several providers
 * are registered, the one returned depends on class path order.
 */
package log.marker;

import org.slf4j.spi.SLF4JServiceProvider;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * 查找类路径上的 SLF4J 服务提供者（ServiceLoader 找到的第一个）；没有时为 null。
 */
final class ProviderLocator {

    private ProviderLocator() {
    }

    static SLF4JServiceProvider findProvider() {
        Iterator<SLF4JServiceProvider> providers = ServiceLoader.load(SLF4JServiceProvider.class).iterator();
        return providers.hasNext() ? providers.next() : null;
    }
}
