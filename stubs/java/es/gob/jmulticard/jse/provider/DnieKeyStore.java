// Stand-in for es.gob.jmulticard.jse.provider.DnieKeyStore (the DNIe card library, not served
// here): a KeyStore over an MrtdKeyStoreImpl that reads the card named by the DnieProvider.
package es.gob.jmulticard.jse.provider;

import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;

public class DnieKeyStore extends KeyStore {

    public DnieKeyStore(KeyStoreSpi keyStoreSpi, Provider provider, String type) {
        super(keyStoreSpi, provider, type);
        if (keyStoreSpi instanceof MrtdKeyStoreImpl && provider instanceof DnieProvider) {
            ((MrtdKeyStoreImpl) keyStoreSpi).setProvider((DnieProvider) provider);
        }
    }
}
