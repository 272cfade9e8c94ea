package unnamed;

/**
 * The default context holder of a ServiceContainer.
 */
public class DefaultContextHolder implements ContextHolder {
}
