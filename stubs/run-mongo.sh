#!/bin/sh
# Starts the in-memory MongoDB stand-in (stubs/mongo/MongoStub.java) on 127.0.0.1:${MONGO_STUB_PORT:-27017}.
# Usage: stubs/run-mongo.sh [port]. The classpath is the project's Maven test classpath.
set -e
cd "$(dirname "$0")/.."
CP_FILE="${TMPDIR:-/tmp}/catalog-mongo-stub-cp.txt"
mvn -q -B -Dstyle.color=never dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$CP_FILE"
exec java -cp "$(cat "$CP_FILE")" stubs/mongo/MongoStub.java "$@"
