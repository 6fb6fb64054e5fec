// Stand-in for autosize (me.jessyan.autosize), not served by the registry: only the members this app calls.
package me.jessyan.autosize.internal;

/**
 * Marks an activity whose screen keeps the system density. No screen adaptation runs in this
 * build, so the mark is all there is.
 */
public interface CancelAdapt {
}
