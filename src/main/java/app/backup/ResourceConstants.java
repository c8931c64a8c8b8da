/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package app.backup;

public abstract class ResourceConstants {
}
