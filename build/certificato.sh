#!/usr/bin/env bash
# Makes the stand-in server's TLS certificate for the code's https host names, and a trust
# store holding it, which the tests and the start give the JVM (javax.net.ssl.trustStore).
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/server
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass aromaserver \
    -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.backend.example \
    -ext SAN=dns:www.backend.example,dns:www.rilevazioni.example,dns:maps.googleapis.com,dns:api.twitter.com,dns:localhost
keytool -exportcert -keystore "$dir/keystore.p12" -storepass aromaserver -alias server -file "$dir/server.crt"
keytool -importcert -noprompt -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass aromaserver \
    -alias server -file "$dir/server.crt"
