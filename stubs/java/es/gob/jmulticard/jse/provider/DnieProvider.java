// Stand-in for es.gob.jmulticard.jse.provider.DnieProvider (the DNIe card library, not served
// here): a JCA provider holding the NFC tag and CAN of the card, offering the "MRTD" KeyStore
// (MrtdKeyStoreImpl). It talks to no card.
package es.gob.jmulticard.jse.provider;

import android.nfc.Tag;

import java.security.Provider;

public class DnieProvider extends Provider {

    private transient Tag providerTag;
    private String providerCan;

    public DnieProvider() {
        super("DnieProvider", 1.0, "Stand-in DNIe provider: no card access");
        putService(new Provider.Service(this, "KeyStore", "MRTD", MrtdKeyStoreImpl.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                MrtdKeyStoreImpl keyStoreSpi = new MrtdKeyStoreImpl();
                keyStoreSpi.setProvider(DnieProvider.this);
                return keyStoreSpi;
            }
        });
    }

    public void setProviderTag(Tag providerTag) {
        this.providerTag = providerTag;
    }

    public void setProviderCan(String providerCan) {
        this.providerCan = providerCan;
    }

    Tag getProviderTag() {
        return providerTag;
    }

    String getProviderCan() {
        return providerCan;
    }
}
