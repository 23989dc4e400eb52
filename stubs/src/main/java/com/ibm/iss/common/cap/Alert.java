// Stand-in for the CAP 1.2 alert type (see package-info.java). As in JAXB's generated classes, a list
// getter answers the live list, empty when the element is absent.
package com.ibm.iss.common.cap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "alert")
@XmlAccessorType(XmlAccessType.FIELD)
public class Alert {
	protected String identifier;
	protected String sender;
	protected String sent;
	protected String status;
	protected String msgType;
	protected String source;
	protected String scope;
	protected String restriction;
	protected String addresses;
	protected List<String> code;
	protected String note;
	protected String references;
	protected String incidents;
	protected List<Info> info;

	public String getIdentifier() {
		return identifier;
	}

	public String getSender() {
		return sender;
	}

	public String getSent() {
		return sent;
	}

	public String getStatus() {
		return status;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getSource() {
		return source;
	}

	public String getScope() {
		return scope;
	}

	public String getRestriction() {
		return restriction;
	}

	public String getAddresses() {
		return addresses;
	}

	public List<String> getCode() {
		if (code == null) {
			code = new ArrayList<String>();
		}
		return code;
	}

	public String getNote() {
		return note;
	}

	public String getReferences() {
		return references;
	}

	public String getIncidents() {
		return incidents;
	}

	public List<Info> getInfo() {
		if (info == null) {
			info = new ArrayList<Info>();
		}
		return info;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Info {
		protected List<String> category;
		protected String event;
		protected String urgency;
		protected String severity;
		protected String certainty;
		protected List<EventCode> eventCode;
		protected String effective;
		protected String onset;
		protected String expires;
		protected String senderName;
		protected String headline;
		protected String description;
		protected String instruction;
		protected String web;
		protected List<Parameter> parameter;
		protected List<Resource> resource;
		protected List<Area> area;

		public List<String> getCategory() {
			if (category == null) {
				category = new ArrayList<String>();
			}
			return category;
		}

		public String getEvent() {
			return event;
		}

		public String getUrgency() {
			return urgency;
		}

		public String getSeverity() {
			return severity;
		}

		public String getCertainty() {
			return certainty;
		}

		public List<EventCode> getEventCode() {
			if (eventCode == null) {
				eventCode = new ArrayList<EventCode>();
			}
			return eventCode;
		}

		public String getEffective() {
			return effective;
		}

		public String getOnset() {
			return onset;
		}

		public String getExpires() {
			return expires;
		}

		public String getSenderName() {
			return senderName;
		}

		public String getHeadline() {
			return headline;
		}

		public String getDescription() {
			return description;
		}

		public String getInstruction() {
			return instruction;
		}

		public String getWeb() {
			return web;
		}

		public List<Parameter> getParameter() {
			if (parameter == null) {
				parameter = new ArrayList<Parameter>();
			}
			return parameter;
		}

		public List<Resource> getResource() {
			if (resource == null) {
				resource = new ArrayList<Resource>();
			}
			return resource;
		}

		public List<Area> getArea() {
			if (area == null) {
				area = new ArrayList<Area>();
			}
			return area;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class EventCode {
			protected String valueName;
			protected String value;

			public String getValueName() {
				return valueName;
			}

			public String getValue() {
				return value;
			}
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Parameter {
			protected String valueName;
			protected String value;

			public String getValueName() {
				return valueName;
			}

			public String getValue() {
				return value;
			}
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Resource {
			protected String resourceDesc;
			protected String mimeType;
			protected Long size;
			protected String uri;
			protected String derefUri;
			protected String digest;

			public String getResourceDesc() {
				return resourceDesc;
			}

			public String getMimeType() {
				return mimeType;
			}

			public Long getSize() {
				return size;
			}

			public String getUri() {
				return uri;
			}

			public String getDerefUri() {
				return derefUri;
			}

			public String getDigest() {
				return digest;
			}
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Area {
			protected String areaDesc;
			protected List<String> polygon;
			protected List<String> circle;
			protected List<Geocode> geocode;

			public String getAreaDesc() {
				return areaDesc;
			}

			public List<String> getPolygon() {
				if (polygon == null) {
					polygon = new ArrayList<String>();
				}
				return polygon;
			}

			public List<String> getCircle() {
				if (circle == null) {
					circle = new ArrayList<String>();
				}
				return circle;
			}

			public List<Geocode> getGeocode() {
				if (geocode == null) {
					geocode = new ArrayList<Geocode>();
				}
				return geocode;
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			public static class Geocode {
				protected String valueName;
				protected String value;

				public String getValueName() {
					return valueName;
				}

				public String getValue() {
					return value;
				}
			}
		}
	}
}
