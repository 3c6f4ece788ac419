package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.crypto.keys.CompactPrivateKey;
import app.crypto.keys.CompactPublicKey;
import app.crypto.merkle.AlgorithmRegistry;
import app.crypto.merkle.HashTreeParams;
import app.heap.PriorityHeap;
import crypto.asn1.PrivateKeyInfo;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.junit.Test;
import scheduling.SchedulerLoop.ScheduledTask;
import util.json.JsonStringEncoder;
import util.json.NumberParser;

/** The copies of library code keep their rules: JSON numbers and quoting, the heap, the keys. */
public class LibraryCopiesTest {

  @Test
  public void jsonNumbersAndQuoting() {
    assertEquals(12L, NumberParser.parseLongOrZero("12.9"));
    assertEquals(42L, NumberParser.parseLongOrZero(" +42 "));
    assertEquals(0L, NumberParser.parseLongOrZero("99999999999999999999"));
    assertEquals(0L, NumberParser.parseLongOrZero("abc"));
    assertEquals(-123456789, NumberParser.parseIntFast("-123456789"));
    assertEquals(Double.MIN_VALUE, NumberParser.parseDoubleSafe("2.2250738585072012e-308"), 0);

    assertEquals("a\\\"b\\\\c\\n\\u0001é", new String(JsonStringEncoder.INSTANCE.quoteAsString("a\"b\\c\n\u0001é")));
    // longer than one output segment, so the escapes run through the text buffer's segments
    String quoted = new String(JsonStringEncoder.INSTANCE.quoteAsString("\n".repeat(40000)));
    assertEquals("\\n".repeat(40000), quoted);
  }

  @Test
  public void heapKeepsOrderAndRemovesByIndex() {
    PriorityHeap<ScheduledTask> heap = new PriorityHeap<>();
    ScheduledTask[] tasks = new ScheduledTask[6];
    for (int i = 0; i < tasks.length; i++) {
      tasks[i] = new ScheduledTask(new long[]{50, 10, 40, 20, 30, 60}[i]);
      heap.add(tasks[i]);
    }
    assertEquals(10L, heap.peek().nanoTime);
    ScheduledTask removed = heap.removeAt(tasks[2].index);
    assertEquals(40L, removed.nanoTime);
    assertEquals(-1, removed.index);
    assertNull(removed.getHeap());
    long[] order = new long[5];
    for (int i = 0; i < order.length; i++) {
      order[i] = heap.poll().nanoTime;
    }
    assertArrayEquals(new long[]{10, 20, 30, 50, 60}, order);
    assertTrue(heap.isEmpty());
    assertNull(heap.poll());
  }

  @Test
  public void keysEncodeAndCompareByTheirKeyBytes() throws Exception {
    AlgorithmIdentifier newHope = new AlgorithmIdentifier(PQCObjectIdentifiers.newHope);
    byte[] secret = {0x34, 0x12, (byte) 0x80, 0x00, 0x01, 0x02};
    CompactPrivateKey key = new CompactPrivateKey(new PrivateKeyInfo(newHope, new DEROctetString(secret)));
    assertEquals(0x1234, key.params.getShorts()[0]);
    assertEquals(0x0080, key.params.getShorts()[1]);
    CompactPrivateKey again = new CompactPrivateKey(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(key.getEncoded())));
    assertEquals(key, again);
    assertEquals(key.hashCode(), again.hashCode());
    assertNotEquals(key, new CompactPrivateKey(new PrivateKeyInfo(newHope, new DEROctetString(new byte[]{1, 2, 3, 4, 5, 6}))));

    CompactPublicKey pub = new CompactPublicKey(new SubjectPublicKeyInfo(newHope, new byte[]{9, 8, 7}));
    CompactPublicKey pubAgain = new CompactPublicKey(SubjectPublicKeyInfo.getInstance(pub.getEncoded()));
    assertEquals(pub, pubAgain);
    assertEquals("X.509", pub.getFormat());

    assertThrows(IllegalArgumentException.class, () -> new HashTreeParams(1, new SHA256Digest()));
    HashTreeParams params = new HashTreeParams(7, new SHA256Digest());
    assertEquals(3, params.layers);
    assertEquals(32, params.getSignatureLength());
    assertEquals(67, params.engine.parameters.len);
    assertEquals("XMSS_SHA2_10_256", AlgorithmRegistry.algorithms.get(AlgorithmRegistry.create("SHA-256", 32, 16, 67, 10)).name);
  }
}
