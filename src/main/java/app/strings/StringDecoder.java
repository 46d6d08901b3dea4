/*
 * Rebuilds a string by id from three paged tables. A header entry gives a range of positions in
 * indexPages, and each index char there picks one char in charPages.
 */
package app.strings;

public final class StringDecoder {

   
public static final String[] charPages = {
   ""
};
       
        
public static final String[] indexPages = {
   ""
};
         
        
public static final String[] headerPages = {
   ""
};

         

    // Each header entry holds a 32-bit offset split over two chars; entry id and id + 1 bound the string's range in indexPages.
    public static String decode(int id) {

        int startPage = id / 4096;
        int startPos = id % 4096;

        // Header pages hold 4096 entries, so id + 1 can fall on the next page; id 4095 ends at
        // page 1, position 0.
        int endPage = ((id + 1) / 4096);
        int endPos = ((id + 1) % 4096);

        String headerStr = headerPages[startPage];
        String headerStrEnd = headerPages[endPage];

        // The first char gives the low 16 bits and the second the high bits.
        int start = headerStr.charAt(2 * startPos) | (headerStr.charAt(2 * startPos + 1) << 16);
        int end   = headerStrEnd.charAt(2 * endPos) | (headerStrEnd.charAt(2 * endPos + 1) << 16);
        int len = end - start;

        char[] chars = new char[len];

        for (int i = start, ptr = 0; i < end; i++, ptr++) {
            // Index and char pages both split positions into 8192-char pages.
            int p = i / 8192;
            int ip = i % 8192;
            int ci = indexPages[p].charAt(ip);

            int cp = ci / 8192;
            int cpp = ci % 8192;
            char c     = charPages[cp].charAt(cpp);
            chars[ptr] = c;
        }

        return new String(chars);

    }
}
