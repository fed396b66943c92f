/*
 * Provides a self-signed X.509 certificate whose first subject alternative name is the device's
 * current LAN IP, kept as a PEM file under the app cache directory. getOrCreateCertificate first
 * reads the cached file with loadCertificate. It returns the file's raw bytes when the certificate
 * is within its validity period and its first SAN equals the requested IP. Otherwise it builds a
 * new RSA key pair and certificate with BouncyCastle and writes both through saveCertificateFile.
 * The BouncyCastle provider is registered when the companion object is first used, before any of
 * these methods run.
 */
package app.p2p

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Security
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import java.util.Locale
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemReader
import org.bouncycastle.util.io.pem.PemWriter

/**
 * 自签证书管理器。
 *
 * 使用 BouncyCastle 生成 RSA 2048 自签证书，含 SAN (Subject Alternative Name)。
 *
 *   - 首次 getOrCreateCertificate 生成证书并写入 SAN = ip
 *   - 后续调用检查第一个 SAN 中的 IP 是否匹配，不匹配或证书无效时重新生成
 */
abstract class CertificateManager {
    companion object {
        /**
         * Static initializer of the companion: it runs once, when the companion is first touched,
         * so the provider is installed before any of its methods execute; adding a provider that
         * is already installed leaves java.security.Security unchanged.
         */
        init {
            Security.addProvider(BouncyCastleProvider())
        }

        /**
         * 取/建本机证书 —— 证书 SAN 必须匹配 [ip]，否则重新生成。
         *
         * @param context Android Context
         * @param ip    当前设备的局域网 IP（如 192.168.x.x）
         * @return      已有证书时为证书文件内容（PEM），新生成时为 DER 编码的证书；生成失败时返回 null
         */
        @JvmStatic
        fun getOrCreateCertificate(context: Context, ip: String): ByteArray? {
            // Same subdirectory name as in saveCertificateFile; if the two differ, the cached
            // certificate is never found and a new one is generated on every call.
            val cacheDir = File(context.cacheDir, "xhyc_transfer_certs")

            // 尝试加载现有证书并验证 SAN 是否匹配新 IP
            val certFile = File(cacheDir, ".self.pem")
            // A missing or unparsable PEM, an expired or not-yet-valid certificate, or a missing
            // SAN list all throw into the catch and fall through to generation; an IP mismatch
            // falls through without throwing; only an exact match returns early.
            if (certFile.exists()) {
                try {
                    val existingCert = loadCertificate(certFile)
                    // 验证有效期
                    existingCert.checkValidity()
                    // 校验第一个 SAN 中的 IP 是否匹配当前 ip
                    val sans: Collection<List<*>> = existingCert.subjectAlternativeNames
                    // Each SAN entry is a two-element list of [type, value], and for an IP-address
                    // entry the value is its string form, so [0][1] is the first SAN's IP; a
                    // certificate without SANs yields null here, which throws and lands in the
                    // catch.
                    val sanIp = sans.toTypedArray()[0][1] as String
                    if (sanIp == ip) {
                        // SAN 匹配，直接返回现有证书文件字节
                        return RandomAccessFile(certFile, "r").use { raf ->
                            val buf = ByteArray(raf.length().toInt())
                            raf.readFully(buf)
                            buf
                        }
                    }
                } catch (e: Exception) {
                    Log.d("AUTH", "Re-generating certificate: ${e.message}")
                }
            }

            // 获取设备名作为 CN：device_name → bluetooth_name → MODEL
            val name = try {
                // The global device_name setting is read only on API 25 and above; a null result
                // or an older API falls to the Bluetooth name, and any exception or a still-null
                // value ends at Build.MODEL, so name is never null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    Settings.Global.getString(context.contentResolver, "device_name")
                } else {
                    null
                } ?: Settings.Secure.getString(context.contentResolver, "bluetooth_name")
            } catch (e: Exception) {
                null
            } ?: Build.MODEL

            return try {
                // 生成 RSA 2048 密钥对
                val kpg = KeyPairGenerator.getInstance("RSA")
                // 2048-bit RSA with a fresh SecureRandom; the key pair exists only in memory until
                // it is saved as PKCS#8 below.
                kpg.initialize(2048, SecureRandom())
                val keyPair = kpg.genKeyPair()

                // 构建自签证书
                // 证书有效期：1 天前 ~ 1 年后。
                val now = System.currentTimeMillis()
                // One year in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000, kept in
                // Long arithmetic by the 365L factor.
                val until = now + 365L * 24 * 60 * 60 * 1000
                // Strips every character outside ASCII letters and digits, e.g. "My Phone-2"
                // becomes "MyPhone2"; a name with none of them, such as one written only in
                // non-Latin script, becomes "android".
                val commonName = name.replace("[^a-zA-Z0-9]".toRegex(), "").let { if (it.isEmpty()) "android" else it }
                val dn = "CN=" + commonName
                val issuer = X500Name(dn)
                val subject = issuer // 自签：issuer == subject

                // The serial number is the generation time in milliseconds; the validity window
                // runs from one day before now to until, both encoded with an English locale.
                val builder = JcaX509v3CertificateBuilder(
                    issuer,
                    BigInteger(now.toString()),
                    Time(Date(now - 24 * 60 * 60 * 1000L), Locale.ENGLISH), // 回溯 1 天
                    Time(Date(until), Locale.ENGLISH),
                    subject,
                    keyPair.public,
                )

                // 添加 SAN（当前 IP）
                val sanExt = GeneralName(GeneralName.iPAddress, ip)
                // The SAN holds the single IP and is marked critical; getOrCreateCertificate reads
                // this first entry back to decide on reuse. GeneralName parses ip, so a malformed
                // address throws and the method returns null.
                builder.addExtension(
                    Extension.subjectAlternativeName,
                    true,
                    GeneralNames(sanExt),
                )

                val signer = JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private)
                val certHolder = builder.build(signer)

                // 保存私钥（PKCS#8 PEM）
                val privateKeyBytes: ByteArray = keyPair.private.encoded
                // The key is saved before the certificate; saveCertificateFile only logs write
                // failures, so generation still returns the DER bytes even if nothing reached
                // disk.
                saveCertificateFile(context, KEY_NAME, privateKeyBytes, true)

                // 保存证书（作为 PEM）
                val certDer: ByteArray = certHolder.encoded
                saveCertificateFile(context, CERT_NAME, certDer, false)

                Log.i("AUTH", "Certificate generated for ${commonName} / ${ip}")
                certDer
            } catch (e: Exception) {
                // Any exception from key generation, certificate building, signing or encoding
                // ends here with null.
                Log.e("AUTH", "Certificate generation failed", e)
                null
            }
        }

        /** 从 PEM 证书文件加载 X.509 证书对象。 */
        @JvmStatic
        @Throws(IOException::class, CertificateException::class)
        fun loadCertificate(file: File): X509Certificate {
            // Reads only the first PEM object in the file and hands its decoded body to the
            // standard X.509 factory; the nested use blocks close the streams in reverse order.
            FileReader(file).use { fileReader ->
                PemReader(fileReader).use { pemReader ->
                    val obj = pemReader.readPemObject()
                    return ByteArrayInputStream(obj.content).use { bis ->
                        val cf = CertificateFactory.getInstance("X.509")
                        cf.generateCertificate(bis) as X509Certificate
                    }
                }
            }
        }

        /** 保存证书/私钥到文件（PEM 格式）。 */
        @JvmStatic
        fun saveCertificateFile(
            context: Context,
            fileName: String,
            data: ByteArray,
            isPrivate: Boolean,
        ) {
            val cacheDir = File(context.cacheDir, "xhyc_transfer_certs")
            // The mkdirs result is not checked; if the directory is missing, the FileOutputStream
            // below throws and is handled as a save failure.
            if (!cacheDir.exists()) cacheDir.mkdirs()
            val file = File(cacheDir, fileName)
            // The label becomes the BEGIN/END header; a file written with isPrivate=false has the
            // CERTIFICATE header whose body loadCertificate decodes.
            val label = if (isPrivate) "PRIVATE KEY" else "CERTIFICATE"
            try {
                // FileOutputStream truncates an existing file, so each save fully replaces the
                // previous certificate or key.
                FileOutputStream(file).use { fos ->
                    OutputStreamWriter(fos, StandardCharsets.US_ASCII).use { osw ->
                        PemWriter(osw).use { writer ->
                            writer.writeObject(PemObject(label, data))
                            writer.flush()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("AUTH", "Failed to save $label", e)
            }
        }

        /**
         * Must equal the literal file name that getOrCreateCertificate checks, otherwise a saved
         * certificate is never reused.
         */
        private const val CERT_NAME = ".self.pem"
        private const val KEY_NAME = ".self.key-pem"
    }
}
