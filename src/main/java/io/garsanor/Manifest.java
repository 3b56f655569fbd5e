package io.garsanor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission string for C2D messages, scoped to the application id.
     */
    public static final String C2D_MESSAGE="io.garsanor.permission.C2D_MESSAGE";
  }
}
