// Stand-in for GeoTools' org.geotools.styling.SLDTransformer: writes a StyledLayerDescriptor as
// SLD 1.0 XML (rules with their OGC filters, scale denominators and symbolizers).
package org.geotools.styling;

import java.awt.Color;

import javax.xml.transform.TransformerException;

import org.geotools.filter.FilterImpl;

public class SLDTransformer {

	public String transform(Object object) throws TransformerException {
		// Only a StyledLayerDescriptor is accepted here, whereas GeoTools' SLDTransformer also
		// encodes a Style, a FeatureTypeStyle and other style objects passed on their own.
		if (!(object instanceof StyledLayerDescriptor)) {
			throw new TransformerException("Not a StyledLayerDescriptor: " + object);
		}
		StyledLayerDescriptor sld = (StyledLayerDescriptor) object;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<sld:StyledLayerDescriptor xmlns=\"http://www.opengis.net/sld\" xmlns:sld=\"http://www.opengis.net/sld\"")
				.append(" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:gml=\"http://www.opengis.net/gml\"")
				.append(" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.0.0\">");
		text(sb, "Name", sld.name);
		text(sb, "Title", sld.title);
		text(sb, "Abstract", sld.abstract_);
		for (NamedLayer layer : sld.layers()) {
			sb.append("<sld:NamedLayer>");
			text(sb, "Name", layer.name);
			for (Style style : layer.styles) {
				sb.append("<sld:UserStyle>");
				text(sb, "Name", style.name);
				for (FeatureTypeStyle fts : style.featureTypeStyles()) {
					sb.append("<sld:FeatureTypeStyle>");
					for (Rule rule : fts.rules()) {
						rule(sb, rule);
					}
					sb.append("</sld:FeatureTypeStyle>");
				}
				sb.append("</sld:UserStyle>");
			}
			sb.append("</sld:NamedLayer>");
		}
		return sb.append("</sld:StyledLayerDescriptor>").toString();
	}

	private void rule(StringBuilder sb, Rule rule) {
		// A name set with Rule.setName is never written by this stub, whereas GeoTools'
		// SLDTransformer writes it as the rule's Name element.
		sb.append("<sld:Rule>");
		if (rule.filter != null) {
			sb.append("<ogc:Filter>");
			((FilterImpl) rule.filter).toOGC(sb);
			sb.append("</ogc:Filter>");
		}
		if (!Double.isNaN(rule.minScaleDenominator)) {
			text(sb, "MinScaleDenominator", String.valueOf(rule.minScaleDenominator));
		}
		if (!Double.isNaN(rule.maxScaleDenominator)) {
			text(sb, "MaxScaleDenominator", String.valueOf(rule.maxScaleDenominator));
		}
		for (Symbolizer s : rule.symbolizers) {
			if (s == null) {
				continue;
			}
			String element = s.getClass().getSimpleName();
			sb.append("<sld:").append(element).append('>');
			if (s.geometryPropertyName != null) {
				sb.append("<sld:Geometry><ogc:PropertyName>").append(s.geometryPropertyName)
						.append("</ogc:PropertyName></sld:Geometry>");
			}
			if (s instanceof PointSymbolizer) {
				graphic(sb, ((PointSymbolizer) s).graphic);
			} else if (s instanceof LineSymbolizer) {
				stroke(sb, ((LineSymbolizer) s).stroke);
			} else if (s instanceof PolygonSymbolizer) {
				fill(sb, ((PolygonSymbolizer) s).fill);
				stroke(sb, ((PolygonSymbolizer) s).stroke);
			}
			sb.append("</sld:").append(element).append('>');
		}
		sb.append("</sld:Rule>");
	}

	private void graphic(StringBuilder sb, Graphic g) {
		sb.append("<sld:Graphic>");
		if (g.externalGraphic != null) {
			sb.append("<sld:ExternalGraphic><sld:OnlineResource xlink:type=\"simple\" xlink:href=\"")
					.append(xml(g.externalGraphic.uri)).append("\"/>");
			text(sb, "Format", g.externalGraphic.format);
			sb.append("</sld:ExternalGraphic>");
		}
		if (g.mark != null) {
			sb.append("<sld:Mark>");
			text(sb, "WellKnownName", g.mark.wellKnownName);
			fill(sb, g.mark.fill);
			stroke(sb, g.mark.stroke);
			sb.append("</sld:Mark>");
		}
		text(sb, "Opacity", String.valueOf(g.opacity));
		if (g.size != null) {
			text(sb, "Size", String.valueOf(g.size));
		}
		text(sb, "Rotation", String.valueOf(g.rotation));
		sb.append("</sld:Graphic>");
	}

	private void fill(StringBuilder sb, Fill fill) {
		if (fill != null) {
			sb.append("<sld:Fill>");
			css(sb, "fill", hex(fill.color));
			css(sb, "fill-opacity", String.valueOf(fill.opacity));
			sb.append("</sld:Fill>");
		}
	}

	private void stroke(StringBuilder sb, Stroke stroke) {
		if (stroke != null) {
			sb.append("<sld:Stroke>");
			css(sb, "stroke", hex(stroke.color));
			css(sb, "stroke-width", String.valueOf(stroke.width));
			sb.append("</sld:Stroke>");
		}
	}

	private static String hex(Color c) {
		return String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
	}

	private static void css(StringBuilder sb, String name, String value) {
		sb.append("<sld:CssParameter name=\"").append(name).append("\">").append(value).append("</sld:CssParameter>");
	}

	private static void text(StringBuilder sb, String element, String value) {
		if (value != null) {
			sb.append("<sld:").append(element).append('>').append(xml(value)).append("</sld:").append(element).append('>');
		}
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
