/*
 * Declares a single-method callback that hands an int count to reloadFrag.
 */
package weltabex.appsbackup;

public interface ReloadInterface {
    void reloadFrag(int count);
}
