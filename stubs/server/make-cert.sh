#!/bin/sh
# Stand-in for the app's backend servers: makes the certificate that backend.BackendServer shows on
# https for the app's host names (in place of the real servers' certificates), and a truststore
# holding it for the JVM that runs the app. Run from the project directory; keeps existing files.
set -e
dir=target/backend
pass=changeit
hosts="app-backend.example backgrounds.example backend.example outfits.example publisher.example feedback.example localhost"
mkdir -p "$dir"
if [ ! -f "$dir/server.p12" ]; then
    san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
    rm -f "$dir/truststore.p12" "$dir/server.pem"
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=backend.example, O=Backend stand-in" -ext "SAN=$san" \
        -storetype PKCS12 -keystore "$dir/server.p12" -storepass "$pass" -keypass "$pass"
fi
if [ ! -f "$dir/server.pem" ]; then
    keytool -exportcert -rfc -alias backend -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/server.pem"
fi
if [ ! -f "$dir/truststore.p12" ]; then
    keytool -importcert -noprompt -alias backend -file "$dir/server.pem" \
        -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass "$pass"
fi
