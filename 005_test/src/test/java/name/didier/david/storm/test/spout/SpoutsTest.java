/*
 * Drives the batch spouts by calling emitBatch with a fresh mock TridentCollector for each batch
 * and asserting what that batch emitted. Also checks NoOpSpout's declared fields and that it emits
 * nothing. The spouts are opened with null arguments, so these tests rely on them opening without
 * a config or context.
 */
package name.didier.david.storm.test.spout;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import backtype.storm.Config;
import backtype.storm.spout.SpoutOutputCollector;
import backtype.storm.tuple.Fields;
import backtype.storm.tuple.Values;

import java.util.Arrays;
import java.util.List;

import name.didier.david.storm.test.assertions.StormAssertions;

import org.junit.Test;
import org.mockito.Mockito;

import storm.trident.operation.TridentCollector;
import storm.trident.spout.IBatchSpout;

public class SpoutsTest {
    private static final Values A = new Values("a");
    private static final Values B = new Values("b");
    private static final Values C = new Values("c");
    private static final List<Values> DATA = Arrays.asList(A, B, C);

    /**
     * A new mock per call keeps each batch's emits apart, so emittedExactly sees one batch only.
     */
    private static TridentCollector emitBatch(IBatchSpout spout, long batchId) {
        TridentCollector collector = Mockito.mock(TridentCollector.class);
        spout.emitBatch(batchId, collector);
        return collector;
    }

    @Test
    public void iterableBatchSpoutEmitsBatchesAndReplaysTheUnacked() {
        // Batches of at most 2 over three values.
        IterableBatchSpout spout = new IterableBatchSpout(new Fields("v"), DATA, 2);
        spout.open(null, null);

        StormAssertions.assertThat(emitBatch(spout, 1)).emittedExactly(A, B);
        // Emitting batch 1 again before it is acked replays the same two values. Only after ack(1)
        // does batch 2 move on to C, and once the data is used up a batch emits nothing.
        StormAssertions.assertThat(emitBatch(spout, 1)).emittedExactly(A, B);
        spout.ack(1);
        StormAssertions.assertThat(emitBatch(spout, 2)).emittedExactly(C);
        StormAssertions.assertThat(emitBatch(spout, 3)).emittedExactly();
        // The spout caps its own task parallelism at 1.
        assertThat(spout.getComponentConfiguration()).containsEntry(Config.TOPOLOGY_MAX_TASK_PARALLELISM, 1);

        spout.close();
        // After close, emitBatch throws IllegalStateException, and a batch size of 0 is refused
        // with a message naming batchSize.
        assertThatThrownBy(() -> emitBatch(spout, 4)).isInstanceOf(IllegalStateException.class);
        assertThatThrownBy(() -> new IterableBatchSpout(new Fields("v"), DATA, 0))
                .isInstanceOf(IllegalArgumentException.class).hasMessageContaining("batchSize");
    }

    @Test
    public void cyclingBatchSpoutCyclesTheData() {
        CyclingBatchSpout spout = new CyclingBatchSpout(new Fields("v"), DATA, 4, 2);
        spout.open(null, null);

        // With these arguments the data runs A, B, C, A, B, C. The first batch takes 4 values,
        // wrapping round to A, the second takes the 2 left, and the third is empty.
        StormAssertions.assertThat(emitBatch(spout, 1)).emittedExactly(A, B, C, A);
        StormAssertions.assertThat(emitBatch(spout, 2)).emittedExactly(B, C);
        StormAssertions.assertThat(emitBatch(spout, 3)).emittedExactly();
        assertThatThrownBy(() -> new CyclingBatchSpout(new Fields("v"), DATA, 4, 0))
                .isInstanceOf(IllegalArgumentException.class).hasMessageContaining("batchCount");
    }

    @Test
    public void noOpSpoutDeclaresItsFieldsAndEmitsNothing() {
        NoOpSpout spout = new NoOpSpout("a", "b");
        SpoutOutputCollector collector = Mockito.mock(SpoutOutputCollector.class);
        spout.open(null, null, collector);
        spout.nextTuple();

        // declareExactly is order sensitive, so b, a fails.
        StormAssertions.assertThat(spout).declareExactly("a", "b");
        assertThatThrownBy(() -> StormAssertions.assertThat(spout).declareExactly("b", "a"))
                .isInstanceOf(AssertionError.class);
        // nextTuple must not touch the collector, and a NoOpSpout with no fields is refused.
        Mockito.verifyZeroInteractions(collector);
        assertThatThrownBy(() -> new NoOpSpout()).isInstanceOf(IllegalArgumentException.class);
    }
}
