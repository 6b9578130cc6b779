/*
 * Empty FileProvider subclass; all of its behavior is inherited unchanged from androidx
 * FileProvider.
 */
package com.raltevik.epicon.content;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{

}
