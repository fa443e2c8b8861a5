/*
 * Named service spec; the name passes to NamedService unchanged.
 */
package numberformat;

import support.NamedService;

public final class NamedFormatSpec extends NamedService {

    public NamedFormatSpec(String name) {
        super(name);
    }

}
