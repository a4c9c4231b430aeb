/*
 * Checks the output fields a Storm component declares by handing it a mock declarer and inspecting
 * the Fields it receives.
 */
package name.didier.david.storm.test.assertions;

import backtype.storm.topology.IComponent;
import backtype.storm.topology.OutputFieldsDeclarer;
import backtype.storm.tuple.Fields;

import org.assertj.core.api.Assertions;
import org.mockito.ArgumentCaptor;
import org.mockito.Mockito;

public class IComponentAssert extends
	AbstractStormAssert<IComponentAssert, IComponent>
    {

    protected IComponentAssert ( final IComponent actual )
	{
	super ( actual, IComponentAssert.class );
	}

    /**
     * Fails unless declareOutputFields calls declare(Fields) exactly once, which is Mockito's
     * default for verify, with names equal to fields in the same order; the other declare
     * overloads are not matched here.
     */
    public IComponentAssert declareExactly ( final String... fields )
	{
	OutputFieldsDeclarer declarer = Mockito.mock ( OutputFieldsDeclarer.class );
	actual.declareOutputFields ( declarer );
	ArgumentCaptor<Fields> fieldsCaptor = ArgumentCaptor
		.forClass ( Fields.class );
	Mockito.verify ( declarer ).declare ( fieldsCaptor.capture () );
	Assertions.assertThat ( fieldsCaptor.getValue () ).containsExactly ( fields );
	return myself;
	}

    }
