package unnamed;

/**
 * The context service of a ServiceContainer.
 */
public interface ContextHolder {
}
