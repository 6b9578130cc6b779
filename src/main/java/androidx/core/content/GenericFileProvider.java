package androidx.core.content;

/**
 * This is the same as FileProvider
 * */
public class GenericFileProvider extends FileProvider {
}
