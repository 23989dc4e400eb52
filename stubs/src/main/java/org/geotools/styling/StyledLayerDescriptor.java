// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.util.ArrayList;
import java.util.List;

public class StyledLayerDescriptor {
	String name;
	String title;
	String abstract_;
	private final List<NamedLayer> layers = new ArrayList<NamedLayer>();

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAbstract(String abstract_) {
		this.abstract_ = abstract_;
	}

	public List<NamedLayer> layers() {
		return layers;
	}
}
