// Stand-in for Universal-Image-Loader's HashCodeFileNameGenerator: names a file by the uri's hash code.
package naming;

public final class DefaultNameGenerator implements NameGenerator {
    @Override
    public String generate(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }
}
