#!/bin/bash
# Starts one of the suite's command-line mains with the build's class path, through appserver.ClientContainer
# (binds the JNDI names of src/main/webapp/WEB-INF/jetty-env.xml first, as the server's client container did):
#   ./run.sh fully.qualified.MainClass [args...]
# Builds first if target/classes is missing; the class path of the dependencies is kept in target/classpath.txt (made again when pom.xml is newer).
set -e
cd "$(dirname "$0")"
[ -d target/classes ] || mvn -B -q compile
[ target/classpath.txt -nt pom.xml ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
opts=(); while [ "${1:0:1}" = "-" ]; do opts+=("$1"); shift; done
exec java --add-opens=java.base/java.io=ALL-UNNAMED --add-exports=java.base/sun.security.action=ALL-UNNAMED \
  --add-exports=java.xml.crypto/com.sun.org.apache.xml.internal.security=ALL-UNNAMED \
  --add-exports=java.xml.crypto/com.sun.org.apache.xml.internal.security.utils=ALL-UNNAMED \
  --add-exports=java.xml.crypto/com.sun.org.apache.xml.internal.security.exceptions=ALL-UNNAMED \
  -Djava.security.properties=src/main/resources/java.security \
  -Dask.fileds=src/main/resources/fileds.properties -Dask.localDir=target/ask/ \
  -Dioc.esriGeocodeServer=http://localhost:8093/arcgis/rest/services/World/GeocodeServer \
  -Djavax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema=com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory \
  "${opts[@]}" -cp "target/classes:$(cat target/classpath.txt)" appserver.ClientContainer "$@"
