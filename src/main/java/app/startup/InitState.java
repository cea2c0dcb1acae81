/*
 * Mutable flag recording whether one-time startup has already run.
 */
package app.startup;

/**
 * 初始化状态类
 */
public final class InitState {
    public boolean initialized;
}
