/*
 * Checks the Storm assertions against Mockito mock collectors. Each test records acks, fails or
 * emits on a mock, chains the assertions that must pass, then runs each failing one on its own and
 * expects an AssertionError. Plain assertions need a matching call. Only assertions need the same
 * calls with none extra, in any order. Exactly assertions need the same calls in the same order.
 * didNot assertions need no such call.
 */
package name.didier.david.storm.test.assertions;

import static name.didier.david.storm.test.assertions.StormAssertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import backtype.storm.task.OutputCollector;
import backtype.storm.tuple.Values;

import java.util.Arrays;

import name.didier.david.storm.test.utils.TupleMap;

import org.assertj.core.api.Assertions;
import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.Test;
import org.mockito.Mockito;

import storm.trident.operation.TridentCollector;

public class StormAssertionsTest {
    private static final Values X = new Values("x");
    private static final Values Y = new Values("y");

    /**
     * TupleMap gives one mock tuple per integer key, as the last test checks, so a tuple acked
     * while arranging can be named again in the assertions.
     */
    private final TupleMap tuples = new TupleMap();

    private static void fails(ThrowingCallable assertion) {
        // Only the error type is checked, not its message.
        assertThatThrownBy(assertion).isInstanceOf(AssertionError.class);
    }

    @Test
    public void outputCollectorAcks() {
        OutputCollector collector = Mockito.mock(OutputCollector.class);
        collector.ack(tuples.t(1));
        collector.ack(tuples.t(2));

        assertThat(collector).acked(tuples.t(2)).ackedOnly(tuples.t(2), tuples.t(1))
                .ackedExactly(tuples.t(1), tuples.t(2)).didNotAck(tuples.t(3));
        fails(() -> assertThat(collector).acked(tuples.t(3)));
        // Fails because tuple 2 was also acked.
        fails(() -> assertThat(collector).ackedOnly(tuples.t(1)));
        // Fails because the acks happened in the other order.
        fails(() -> assertThat(collector).ackedExactly(tuples.t(2), tuples.t(1)));
        fails(() -> assertThat(collector).didNotAck(tuples.t(1)));
    }

    @Test
    public void outputCollectorFails() {
        OutputCollector collector = Mockito.mock(OutputCollector.class);
        collector.fail(tuples.t(1));
        collector.fail(tuples.t(2));

        assertThat(collector).failed(tuples.t(2)).failedOnly(tuples.t(2), tuples.t(1))
                .failedExactly(tuples.t(1), tuples.t(2)).didNotFail(tuples.t(3));
        fails(() -> assertThat(collector).failed(tuples.t(3)));
        fails(() -> assertThat(collector).failedOnly(tuples.t(1)));
        fails(() -> assertThat(collector).failedExactly(tuples.t(2), tuples.t(1)));
        fails(() -> assertThat(collector).didNotFail(tuples.t(1)));
    }

    @Test
    public void outputCollectorEmits() {
        OutputCollector collector = Mockito.mock(OutputCollector.class);
        collector.emit(X);
        collector.emit(Y);

        assertThat(collector).emitted(Y).emittedOnly(Y, X).emittedExactly(X, Y).didNotEmit(new Values("z"));
        fails(() -> assertThat(collector).emitted(new Values("z")));
        fails(() -> assertThat(collector).emittedOnly(X));
        fails(() -> assertThat(collector).emittedExactly(Y, X));
        fails(() -> assertThat(collector).didNotEmit(X));
    }

    @Test
    public void didNotEmitSeesAnchoredAndStreamEmits() {
        OutputCollector collector = Mockito.mock(OutputCollector.class);
        collector.emit(tuples.t(1), X);
        // didNotEmit must also see emits made through the anchored overload and the
        // stream-and-anchors overload, not only emit of a bare list.
        collector.emit("stream", Arrays.asList(tuples.t(1)), Y);

        assertThat(collector).didNotEmit(new Values("z"));
        fails(() -> assertThat(collector).didNotEmit(X));
        fails(() -> assertThat(collector).didNotEmit(Y));
    }

    @Test
    public void aCollectorThatIsNotAMockFails() {
        // A real collector wrapping null has no recorded calls to inspect, so even an assertion
        // with no tuples fails, with a message saying it expected a mock.
        assertThatThrownBy(() -> assertThat(new OutputCollector(null)).acked())
                .isInstanceOf(AssertionError.class).hasMessageContaining("to be a mock");
    }

    @Test
    public void tridentCollectorEmits() {
        TridentCollector collector = Mockito.mock(TridentCollector.class);
        collector.emit(X);
        collector.emit(Y);

        // A TridentCollector mock follows the same emit rules as an OutputCollector.
        assertThat(collector).emitted(Y).emittedOnly(Y, X).emittedExactly(X, Y).didNotEmit(new Values("z"));
        fails(() -> assertThat(collector).emitted(new Values("z")));
        fails(() -> assertThat(collector).emittedOnly(X));
        fails(() -> assertThat(collector).emittedExactly(Y, X));
        fails(() -> assertThat(collector).didNotEmit(X));
    }

    @Test
    public void tupleMapGivesOneMockPerKey() {
        Assertions.assertThat(tuples.t(1)).isSameAs(tuples.tuple(1)).isNotSameAs(tuples.tuple(2));
    }
}
