/*
 * An empty class whose only content is the @BindingBuildInfo annotation.
 */
package com.zennolin.cleaner;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
