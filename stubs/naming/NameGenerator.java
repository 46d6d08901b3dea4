// Stand-in for Universal-Image-Loader's FileNameGenerator: the disk-cache file name of an image uri.
package naming;

public interface NameGenerator {
    String generate(String imageUri);
}
