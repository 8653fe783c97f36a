// Stand-in for es.gob.jmulticard.jse.provider.MrtdKeyStoreImpl (the DNIe card library, not
// served here): the read-only keystore of the card. There is no card reader here: loading fails
// without an NFC tag or CAN, as with no card; with both, it holds the card's two certificates as
// FakeX509Certificate stand-ins that say so in their text, and no private keys.
package es.gob.jmulticard.jse.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import es.gob.jmulticard.card.dnie.FakeX509Certificate;

public class MrtdKeyStoreImpl extends KeyStoreSpi {

    private static final String AUTH_CERT_ALIAS = "CertAutenticacion";
    private static final String SIGN_CERT_ALIAS = "CertFirmaDigital";
    private static final String HOLDER = "SERIALNUMBER=00000000T, C=ES";

    private DnieProvider provider;
    private final Map<String, Certificate> certificates = new LinkedHashMap<>();

    public MrtdKeyStoreImpl() {
    }

    void setProvider(DnieProvider provider) {
        this.provider = provider;
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) throws IOException {
        if (provider == null || provider.getProviderTag() == null) {
            throw new IOException("No DNIe card: no NFC tag was given");
        }
        if (provider.getProviderCan() == null || provider.getProviderCan().isEmpty()) {
            throw new IOException("No CAN was given for the DNIe card");
        }
        certificates.clear();
        // Both certificates are fixed ones with a made-up holder and no key or encoding, made once
        // a tag and CAN are set. The real keystore reads the two certificates from the card over
        // NFC instead.
        certificates.put(AUTH_CERT_ALIAS, new FakeX509Certificate(AUTH_CERT_ALIAS,
                "CN=STAND-IN DNIE (AUTENTICACION), " + HOLDER));
        certificates.put(SIGN_CERT_ALIAS, new FakeX509Certificate(SIGN_CERT_ALIAS,
                "CN=STAND-IN DNIE (FIRMA), " + HOLDER));
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return certificates.get(alias);
    }

    /**
     * The private keys never leave a card, and there is none here.
     */
    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Certificate certificate = certificates.get(alias);
        return certificate == null ? null : new Certificate[] {certificate};
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("The DNIe keystore is read-only");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("The DNIe keystore is read-only");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException("The DNIe keystore is read-only");
    }

    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        throw new KeyStoreException("The DNIe keystore is read-only");
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(certificates.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return certificates.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (Map.Entry<String, Certificate> entry : certificates.entrySet()) {
            if (entry.getValue() == cert) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) throws IOException {
        throw new IOException("The DNIe keystore is read-only");
    }
}
