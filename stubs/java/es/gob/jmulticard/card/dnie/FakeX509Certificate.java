// Stand-in for es.gob.jmulticard.card.dnie.FakeX509Certificate (the DNIe card library, not
// served here): a certificate that says in its text that it is a stand-in. It names a fixed
// fake holder, carries no key, no signature and no DER encoding.
package es.gob.jmulticard.card.dnie;

import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import javax.security.auth.x500.X500Principal;

public class FakeX509Certificate extends Certificate {

    private final String alias;
    private final X500Principal subject;

    public FakeX509Certificate(String alias, String subjectDN) {
        super("X.509");
        this.alias = alias;
        this.subject = new X500Principal(subjectDN);
    }

    public Principal getSubjectDN() {
        return subject;
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        throw new CertificateEncodingException("Stand-in DNIe certificate: no DER encoding");
    }

    @Override
    public void verify(PublicKey key) throws SignatureException {
        throw new SignatureException("Stand-in DNIe certificate: no signature");
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws SignatureException {
        throw new SignatureException("Stand-in DNIe certificate: no signature");
    }

    /**
     * No key is read from any card.
     */
    @Override
    public PublicKey getPublicKey() {
        return null;
    }

    @Override
    public String toString() {
        return "STAND-IN DNIe certificate (no card was read) [alias=" + alias + ", subject=" + subject + "]";
    }
}
